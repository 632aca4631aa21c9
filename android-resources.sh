#!/usr/bin/env bash
# Unpacks the aar dependencies that Maven copied into target/aar (target/aar-test for tests),
# puts their classes beside the app's, and runs Debian's aapt once over the app's and the aars'
# resources, so R and the resource apk that Robolectric loads share one set of ids.
set -euo pipefail
T="$1"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for dir in aar aar-test; do
  out=classes; [ "$dir" = aar-test ] && out=test-classes
  for f in "$T/$dir"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF
      [ ! -e "$j" ] || unzip -qo "$j" -x 'META-INF/*' -d "$T/$out" || [ $? = 11 ]
    done
    if [ "$dir" = aar ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ir.dorbenex.tahmasbi.fragfracture
PROPS
