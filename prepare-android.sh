#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes onto the class paths, res/ to aapt),
# then has Debian's aapt make R for the app and each library, and the resource package that
# Robolectric loads.
set -e
B=$1
ROOT=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r"
unpack() { # aar, classes dir
    local d="$B/aars/$(basename "$1" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; fi
}
RES=() PKGS=()
for a in "$B"/aar/main/*.aar; do
    unpack "$a" "$B/classes"
    d="$B/aars/$(basename "$a" .aar)"
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in "$B"/aar/test/*.aar; do
    [ -f "$B/aar/main/$(basename "$a")" ] || unpack "$a" "$B/test-classes"
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$ROOT/src/main/res" "${RES[@]}" \
    --custom-package com.gardedex.myapps --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
    -J "$B/generated-sources/r" -F "$B/resources.ap_"
mkdir -p "$B/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.gardedex.myapps\n' \
    "$ROOT/src/main/AndroidManifest.xml" "$B/resources.ap_" > "$B/test-classes/com/android/tools/test_config.properties"
