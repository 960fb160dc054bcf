// Stand-in for Glide's RequestOptions (com.bumptech.glide, not served here), written for this project.
package com.bumptech.glide.request

class RequestOptions
