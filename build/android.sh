#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run in generate-sources):
#  1. unpack each aar of target/aar: its classes onto the class path (target/classes), its res/ aside;
#  2. link src/main/res with the aars' res against the framework: R.java for the app and each
#     library package, and the resource APK Robolectric reads;
#  3. tell Robolectric where the manifest and the APK are.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
unpacked=$target/aar-unpacked
mkdir -p "$target/classes" "$unpacked" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

resdirs=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # (bugly's classes.jar is empty: its classes are in libs/)
    # (grep reads the whole listing: with pipefail, grep -q may stop unzip by SIGPIPE and skip the jar)
    if [ -f "$jar" ] && unzip -Z1 "$jar" 2>/dev/null | grep '\.class$' >/dev/null; then
      unzip -q -o "$jar" -d "$target/classes"
    fi
  done
  # The android.support aars are there for their classes only: their res clash with androidx.core's.
  case $name in support-compat-28.*|interpolator-28.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# androidx.databinding.library and ezy.ui.layout: R for stand-ins in stubs/ whose views use the
# ids dataBinding, empty_image, empty_text.
extra=$(IFS=:; echo "${packages[*]}:androidx.databinding.library:ezy.ui.layout")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valrinix.iplay.box
PROPS
