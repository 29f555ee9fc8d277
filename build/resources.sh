#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): Debian's aapt makes R for the app and each AAR from
# src/main/AndroidManifest.xml, src/main/res and the AARs' res; the AARs' classes go on the class path;
# Robolectric finds the resource apk through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" src/main/assets
for a in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  [ "$d/AndroidManifest.xml" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"
    # Android 10's aapt does not know the newer <id name=".."/> form of a values resource
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +; touch "$d/AndroidManifest.xml"; }
done
res=(-S src/main/res)
pkgs=()
for d in "$t"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' > /dev/null 2>&1
  done
done
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=org.pelrevik.eanmapp
PROPS
