#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin): unpacks the Android libraries
# that dependency:copy-dependencies put in target/, and makes R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-lib-classes $T/generated-sources/r $T/generated-sources/apklib $T/unpacked
res_args=()
for aar in $T/libs/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$T/unpacked/$name"
  unzip -qo "$aar" classes.jar 'res/*' -d "$T/unpacked/$name" 2>/dev/null || true
  unzip -qo "$T/unpacked/$name/classes.jar" -d $T/classes
  [ -d "$T/unpacked/$name/res" ] && res_args+=(-S "$T/unpacked/$name/res")
done
for aar in $T/test-libs/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$T/unpacked/$name"
  unzip -qo "$T/unpacked/$name/classes.jar" -d $T/test-lib-classes
done
# Only the circle indicator of the apklib is used; the rest of its sources do not build on API 35.
apklib=$(ls $T/libs/*.apklib)
rm -rf $T/unpacked/apklib
unzip -qo "$apklib" 'res/*' 'src/com/viewpagerindicator/CirclePageIndicator.java' \
  'src/com/viewpagerindicator/PageIndicator.java' -d $T/unpacked/apklib
mkdir -p $T/generated-sources/apklib/com/viewpagerindicator
cp $T/unpacked/apklib/src/com/viewpagerindicator/*.java $T/generated-sources/apklib/com/viewpagerindicator/
res_args+=(-S $T/unpacked/apklib/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:com.viewpagerindicator \
  -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=digital.clock.animated
PROPS
