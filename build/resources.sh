#!/usr/bin/env bash
# Builds what Android's Gradle plugin would: unpacks the AARs' classes into target/classes,
# compiles src/main/res with every AAR's res/ through Debian's aapt into R.java and the resource
# APK Robolectric loads, writes BuildConfig and the Robolectric test config, and copies the
# sources that are in the build (all of src/main/java but build/left-out.txt) to target/src (or the folder given).
set -euo pipefail
cd "$(dirname "$0")/.."
out="${1:-target}"
left_out="${2:-build/left-out.txt}"
game_enabled="${3:-true}"
top="$PWD"
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/aapt
mkdir -p $out/classes "$gen" $out/test-classes/com/android/tools

for f in $out/aars/*.aar; do
  [ -d "${f%.aar}" ] || unzip -qo "$f" -d "${f%.aar}"
done
res_args=(-S src/main/res)
packages=(com.alletia.ssignalconfig com.alletia.sbaseobjects com.alletia.ajuntamentdellanca com.onesignal)
for aar in $out/aars/*/; do
  if [ ! -f "$aar/.unpacked" ]; then
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $out/classes
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d $out/classes; done
    touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ]; then
    # aapt1 reads ids only as <item type="id" .../>
    find "$aar/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  "${assets[@]}" -I "$framework" -J "$gen" -F $out/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$gen/com/alletia/mobappi"
cat > "$gen/com/alletia/mobappi/BuildConfig.java" <<JAVA
package com.alletia.mobappi;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.alletia.mobappi";
  public static final boolean GAME_ENABLED = $game_enabled;
}
JAVA

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.alletia.mobappi
PROPS

rm -rf $out/src && cp -r src/main/java $out/src
grep -v '^\s*\(#\|$\)' "$left_out" 2>/dev/null | while read -r f; do rm -f "$out/src/$f"; done || true
