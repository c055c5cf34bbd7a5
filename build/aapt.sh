#!/usr/bin/env bash
# Puts every unpacked AAR's classes in target/classes, makes R.java for the app and each library
# package with Debian's aapt, packs the resources and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for f in "$t"/aar-files/*.aar; do
  d="$t/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for a in "$t"/aars/*/; do
  for j in "$a"classes.jar "$a"libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && unzip -qo "../../$j")
  done
  [ -d "$a"res ] && res+=(-S "$a"res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a"AndroidManifest.xml | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
base=$(pwd)/$t
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$base/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=info.selmevia.android.appsettingPro
PROPS
