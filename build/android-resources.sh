#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that dependency:copy put in target/aars
# (their classes into target/classes, their res/ for aapt), then lets Debian's aapt make R for the
# app and every library package and the resource apk that Robolectric loads.
set -euo pipefail
root=$(pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/r"
res_args=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      # Text rewrites that let the API 29 aapt read these libraries' resources.
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
        -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
packages=com.chad.library:androidx.appcompat:androidx.appcompat.resources:com.youth.banner:androidx.cardview
packages+=:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.fragment
packages+=:com.bumptech.glide:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:com.google.android.material
packages+=:com.qmuiteam.qmui:androidx.recyclerview:androidx.savedstate:androidx.swiperefreshlayout
packages+=:androidx.transition:androidx.viewpager2
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$packages" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.valorant.box
PROPS
