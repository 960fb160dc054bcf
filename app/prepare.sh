#!/usr/bin/env bash
# Build step before compiling (run by Maven in generate-sources):
# 1. copies ../src/main/java to target/src-main, leaving out the files named in out-of-build.txt;
# 2. links ../src/main/res with the AARs' resources (aapt2, against Debian's framework-res.apk), keeping
#    every id of the committed R.java (--stable-ids), writes the libraries' R classes to target/res-gen,
#    and fails if the table gives any committed resource another id;
# 3. writes Robolectric's test_config.properties (manifest, resource apk, package).
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
java="$root/src/main/java"
pkg=com.belrolor.scanner.eventmanager
framework=/usr/share/android-framework-res/framework-res.apk

# 1. sources
python3 - "$java" "$target/src-main" "$app/out-of-build.txt" <<'PY'
import fnmatch, os, shutil, sys
src, dst, listing = sys.argv[1:]
patterns = [l.split('#')[0].strip() for l in open(listing)]
keep = [p[1:] for p in patterns if p.startswith('!')]
patterns = [p for p in patterns if p and not p.startswith('!')]
shutil.rmtree(dst, ignore_errors=True)
for folder, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(folder, f), src)
        if any(fnmatch.fnmatch(rel, p) for p in patterns) and not any(fnmatch.fnmatch(rel, p) for p in keep):
            continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(folder, f), os.path.join(dst, rel))
PY

# 2. resources
out="$target/res-build"
rm -rf "$out" "$target/res-gen"
mkdir -p "$out/compiled" "$out/gen" "$target/res-gen"
aars="$root/android-deps/target/aar"
# core's values declare android:lStar (API 31), which API 29's framework lacks: declare it as the app's own
# attribute; the R field keeps the name ColorStateListItem_android_lStar that core's code reads.
sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$aars"/core-1.*/res/values/values.xml
libs=()
packages=()
for lib in "$aars"/*; do
    name=$(basename "$lib")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
    [ -d "$lib/res" ] || continue
    aapt2 compile --dir "$lib/res" -o "$out/compiled/$name.zip"
    libs+=(-R "$out/compiled/$name.zip")
done
aapt2 compile --dir "$root/src/main/res" -o "$out/compiled/app.zip"
python3 - "$java/com/belrolor/scanner/eventmanager/R.java" "$pkg" > "$out/stable-ids.txt" <<'PY'
import re, sys
kind = None
for line in open(sys.argv[1]):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (\d+);', line)
    if m:
        name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
        print(f"{sys.argv[2]}:{kind}/{name} = 0x{int(m.group(2)):08x}")
PY
extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
    --stable-ids "$out/stable-ids.txt" --extra-packages "$extra" --java "$out/gen" \
    "${libs[@]}" -R "$out/compiled/app.zip" -o "$out/resources.apk"
python3 - "$java/com/belrolor/scanner/eventmanager/R.java" "$out/gen/com/belrolor/scanner/eventmanager/R.java" <<'PY'
import re, sys
def ids(path):
    kind, found = None, {}
    for line in open(path):
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m:
            found[(kind, m.group(1))] = int(m.group(2), 0)
    return found
committed, linked = ids(sys.argv[1]), ids(sys.argv[2])
differ = [f"R.{k}.{n}: committed {v:#x}, linked {linked[(k, n)]:#x}" for (k, n), v in committed.items()
          if (k, n) in linked and linked[(k, n)] != v]
if differ:
    sys.exit("resource ids differ from the committed R.java:\n" + "\n".join(differ))
missing = [f"{k}/{n}" for (k, n) in committed if (k, n) not in linked]
print(f"resources: {len(committed) - len(missing)} committed ids linked unchanged, {len(missing)} not defined yet")
PY
# the app's own R is the committed one; the libraries' R classes are generated
rm "$out/gen/com/belrolor/scanner/eventmanager/R.java"
cp -r "$out/gen/." "$target/res-gen/"

# 3. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=$pkg
PROPS
