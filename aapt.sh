#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied (their
# classes onto the class path, their res into aapt), makes the R classes with aapt, and tells
# Robolectric where the manifest and the resources are.
set -eu
cd "$(dirname "$0")"
t=$PWD/target res=() pkgs=
for a in target/aar/*/*.aar; do
  d=${a%.aar} out=$t/classes
  [[ $a == */test/* ]] && out=$t/test-classes
  rm -rf "$d" && unzip -qo "$a" -d "$d" && mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$out"; done
  [[ $a == */test/* ]] && continue
  [[ -d $d/res ]] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
mkdir -p target/generated-sources/r "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.qrcode\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" >"$t/test-classes/com/android/tools/test_config.properties"
