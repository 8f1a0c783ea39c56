#!/usr/bin/env bash
# Unpacks the aar dependencies (classes into target/classes, resources aside) and runs Debian's
# aapt over the app's and the libraries' resources: R.java for every package, and the resource
# apk that Robolectric loads. Called by Maven in generate-sources: android-res.sh BASEDIR TARGET.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes" "$target/aarx" "$target/generated-sources/r"
res_args=()
packages=com.welvidor.framework:com.top.stocklearning
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aarx/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        (cd "$target/classes" && jar xf "$dir/classes.jar")
        for lib in "$dir"/libs/*.jar; do
            [ -e "$lib" ] && (cd "$target/classes" && jar xf "$lib")
        done
        rm -rf "$target/classes/META-INF"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" \
    --extra-packages "$packages"
