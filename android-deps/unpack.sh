#!/usr/bin/env bash
# Unpacks every AAR copied to target/aars: classes.jar and libs/*.jar into target/classes (the class path
# that the app module sees), res/, R.txt and AndroidManifest.xml into target/aar/<name>/ for the resource link.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aars/*.aar; do
    name=$(basename "$f" .aar)
    mkdir -p "aar/$name"
    unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "aar/$name" 2>/dev/null || true
    for j in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d classes
    done
    rm -rf "aar/$name/classes.jar" "aar/$name/libs"
done
