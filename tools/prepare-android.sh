#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, mends what Debian's aapt1 rejects in their
# resources, and runs aapt: R classes for the app and every library, and the binary resources
# and manifest that Robolectric loads (target/classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/res"

unpack() { # folder of .aar files, where their classes go
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local d=$T/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    case $d in */dagger-android-support-*) continue ;; esac  # relocated by the build first
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$T/aar-main" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

res=() packages=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] || continue
  # aapt1 wants <item type="id">, no format on android: attrs, and @+id/ where a layout names an id first.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
packages+=(com.firebase.ui.auth)  # FirebaseUI's R.string.app_name, read by ProfileFragment

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --custom-package com.elrivio.wally \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/res/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/res/resources.ap_
android_custom_package=com.elrivio.wally
PROPS
