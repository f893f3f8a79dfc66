#!/usr/bin/env bash
# Unpacks the copied AARs (their classes.jar into target/classes), links the app's resources with
# the AARs' through Debian's aapt into R classes and a resource apk, and writes the config by which
# Robolectric finds the manifest and that apk.
#   $1: the project folder   $2: its build folder (target)
set -euo pipefail
base=$1; out=$2
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
res=(); packages=()
for f in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages+=("$p")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.yaoling.zimu.mi
PROPS
