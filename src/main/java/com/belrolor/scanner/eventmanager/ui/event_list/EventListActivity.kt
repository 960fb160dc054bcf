/*
 * Shows events in a list split into current, ended and archived tabs, driven by a view model whose
 * items, loading and connectivity LiveData toggle the adapter, spinner, empty message and offline
 * banner. sharedSetup builds the toolbar, adapter and view model, then registers the observers.
 * The options menu wires a SearchView that passes text to onSearchChanged. The last non-empty
 * query is kept in a field and saved across instance state, so the search is expanded again
 * whenever the menu is rebuilt. Tapping an event opens vendor or event details, and both Back and
 * Logout ask for confirmation before returning to login.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityEventListBinding
import com.belrolor.scanner.eventmanager.extensions.EventListMenuItem
import com.belrolor.scanner.eventmanager.extensions.Logout
import com.belrolor.scanner.eventmanager.extensions.Refresh
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.extensions.Search
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.EventHolder
import com.belrolor.scanner.eventmanager.ui.GenericFragmentInteractionListener
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.login.LoginActivity
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.RefreshableActivity
import kotlin.reflect.KClass
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Given a base class, Hilt generates Hilt_EventListActivity as a subclass of RefreshableActivity,
 * so the overrides here fill in that base class's members.
 */
@AndroidEntryPoint(RefreshableActivity::class)
class EventListActivity:Hilt_EventListActivity() {
    override val activity:Int
        get() = 0

    override val objectsToSave: List<Parcelable>?
        get() = null


    override val parentIntentClass: KClass<LoginActivity>
        get() = LoginActivity::class

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: EventListAdapter
    private lateinit var viewBinding: ActivityEventListBinding
    private lateinit var viewModel: EventListViewModelFactory.VM
    private var alertDialog: AlertDialog? = null
    /**
     * Last non-empty search text, used to re-expand the search when the menu is recreated; cleared
     * when the search view collapses.
     */
    private var query: String? = null
    private var menu: Menu? = null

    /**
     * Order matters: the binding must exist before the toolbar is set up, and the view model
     * before handleSearchIntent, which calls it.
     */
    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityEventListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        with(viewBinding.theToolbar.root) {
            logo = null
            setTitleMarginStart(0)
            // The action bar must be set first, or every supportActionBar call below would be
            // skipped as null.
            setSupportActionBar(this)
            supportActionBar?.title = resources.getString(R.string.event_list_title)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            // The up indicator is the logo, and tapping it jumps to the current tab (see
            // onOptionsItemSelected).
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_logo)
        }

        // use a linear layout manager
        viewManager = LinearLayoutManagerWithSmoothScroller(this)
        viewAdapter = EventListAdapter(object : GenericFragmentInteractionListener<EventHolder> {
            override fun onListFragmentInteraction(item: EventHolder, position: Int?) {
                val pairs = arrayOf(Event::class to item.event)
                // Extras are keyed by the simple class name of the passed object
                val params = pairs.map { it.first.simpleName!! to it.second }.toTypedArray()
                // Case-insensitive substring test, so a role of "Lead Vendor" opens vendor
                // details, while a null role opens event details.
                if (item.event.collaboratorRole?.lowercase()?.contains("vendor") == true) {
                    AnkoInternals.internalStartActivity(this@EventListActivity, VendorDetailsActivity::class.java, params)
                } else {
                    AnkoInternals.internalStartActivity(this@EventListActivity, EventDetailsActivity::class.java, params)
                }
            }
        }).apply {
            // Stable ids let the RecyclerView keep row identity across list updates, which
            // requires the adapter to return consistent ids per event.
            setHasStableIds(true)
        }

        val factory = EventListViewModelFactory()
        // The provider scopes the view model to this activity, so it outlives configuration
        // changes and is built by the factory only once.
        viewModel = ViewModelProviders.of(this, factory).get(EventListViewModelFactory.VM::class.java)
        handleSearchIntent(intent)
        viewModel.items.observe(this, Observer { items ->
            items ?: return@Observer
            if (items.isEmpty()) {
                val emptyMessage = when (viewModel.currentTab) {
                    Tab.CURRENT -> R.string.message_empty_current
                    Tab.ENDED -> R.string.message_empty_ended
                    Tab.ARCHIVED -> R.string.message_empty_archived
                }
                viewBinding.emptyIndicator.text = getString(emptyMessage)
                // While loading, the message text is set but stays hidden; the loading observer
                // shows it once loading ends with nothing to display.
                viewBinding.emptyIndicator.visibility = if (viewModel.loadingLiveData.value == true) View.GONE else View.VISIBLE
            } else {
                viewBinding.emptyIndicator.visibility = View.GONE
            }
            // An empty list is still submitted so stale rows disappear.
            viewAdapter.submitList(items)
        })
        viewModel.connectivityLiveData.observe(this, Observer { isOnline ->
            viewBinding.offlineIndicator.visibility = if (isOnline) View.GONE else View.VISIBLE
            // Rebuilds the menu so it reflects the new connectivity state.
            invalidateOptionsMenu()
        })
        viewModel.loadingLiveData.observe(this, Observer { isLoading ->
            viewBinding.progressSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the list's layout space while the spinner shows.
            viewBinding.eventsListView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            // An empty list shows its message only once loading has finished; the items observer
            // applies the same rule.
            viewBinding.emptyIndicator.visibility = if (!isLoading && viewModel.items.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            invalidateOptionsMenu()
        })
        viewBinding.eventsListView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Each bottom navigation id maps to one Tab; any other id throws, and returning true marks
        // the item as selected.
        viewBinding.navigation.setOnNavigationItemSelectedListener { item ->
            val tab = when (item.itemId) {
                R.id.current -> Tab.CURRENT
                R.id.ended -> Tab.ENDED
                R.id.archived -> Tab.ARCHIVED
                else -> throw IllegalArgumentException("Only for type of id")
            }
            viewModel.onCurrentTabChanged(tab)
            true
        }
    }

    override fun onRefreshClick() {
        viewModel.refresh()
    }

    /**
     * Both return null until their LiveData has emitted a first value.
     */
    override fun isLoading(): Boolean? = viewModel.loadingLiveData.value
    override fun isConnected(): Boolean? = viewModel.connectivityLiveData.value

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads (onNavigateUp, onCreateOptionsMenu) see
        // the new search action.
        setIntent(intent)
        handleSearchIntent(intent)
    }

    override fun onNavigateUp(): Boolean {
        handleSearchIntent(intent)
        return super.onNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu
        menuInflater.inflate(R.menu.menu_event_list, menu)
        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (menu?.findItem(R.id.search)?.apply {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

                // Collapsing clears both the view model's filter and the remembered query, so the
                // search is not restored later.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    viewModel.onSearchChanged(null)
                    query = null
                    return true
                }
            })
        }?.actionView as? SearchView)?.apply {
            // Searchable info is attached only when the activity was started by a search intent.
            if (Intent.ACTION_SEARCH == intent.action) {
                setSearchableInfo(searchManager.getSearchableInfo(componentName))
                setIconifiedByDefault(true)
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.onSearchChanged(query)
                    // Returning false lets the SearchView carry out its own default submit
                    // handling after the filter is applied.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Emptying the box still clears the filter but leaves the previous non-empty
                    // text in query.
                    if (!newText.isNullOrEmpty()) {
                        this@EventListActivity.query = newText
                    }
                    viewModel.onSearchChanged(newText)
                    return false
                }
            })
            // setQuery with submit true fires onQueryTextSubmit, which re-applies the filter;
            // clearFocus keeps the keyboard closed.
            this@EventListActivity.query?.let { lastQuery ->
                if (lastQuery.isNotEmpty()) {
                    menu?.findItem(R.id.search)?.expandActionView()
                    setIconifiedByDefault(true)
                    setQuery(lastQuery, true)
                    clearFocus()
                }
            }
        }
        return true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Read before super so the value is set before the menu is created and re-expands the
        // search.
        query = savedInstanceState.getString(KEY_SAVED_FILTER_CONSTRAINT)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null query is stored as null, and restoring it leaves the search collapsed.
        outState.putString(KEY_SAVED_FILTER_CONSTRAINT, query)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Setting the selected id triggers the navigation listener, which switches the view
            // model to the current tab.
            viewBinding.navigation.selectedItemId = R.id.current
            return true
        }
        // Only Logout acts here; after the branch, every item is passed to
        // super.onOptionsItemSelected.
        return when (EventListMenuItem.create(item.itemId)) {
            Logout -> displayLogoutPrompt()
            Search -> {
            }
            Refresh -> {
            }
        }.let {
            when {
                item.itemId == android.R.id.home -> false
                else -> super.onOptionsItemSelected(item)
            }
        }
    }

    private fun handleSearchIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            // A missing query extra passes null, which clears the filter.
            val query = intent.getStringExtra(SearchManager.QUERY)
            viewModel.onSearchChanged(query)
        }
    }

    private fun displayLogoutPrompt() {
        alertDialog = AlertDialog.Builder(this).apply {
            setMessage(resources.getString(R.string.logout_prompt_title))
            setPositiveButton(resources.getString(R.string.logout_prompt_button)) { dialog, which ->
                with(viewModel) {
                    // Local data is wiped and the saved auth response cleared before the login
                    // screen opens.
                    wipeData()
                    SettingsKeys.AuthResponse.put(null)
                }
                AnkoInternals.internalStartActivity(this@EventListActivity, LoginActivity::class.java, emptyArray())
            }
            setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
        }.show()
    }

    override fun onBackPressed() {
        // Back never leaves directly; it always goes through the logout confirmation.
        displayLogoutPrompt()
    }

    enum class Tab {
        CURRENT,
        ENDED,
        ARCHIVED
    }

    companion object {
        /**
         * Bundle key under which the search query is saved and restored.
         */
        const val KEY_SAVED_FILTER_CONSTRAINT = "KEY_SAVED_FILTER_CONSTRAINT"
    }
}
