#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: the resource package (resources.ap_), R for the
# app, for each AAR package and for the project's packages that use a bare R of their own, and
# Robolectric's test_config.properties. Usage: resources.sh <root dir> <app target dir>
set -euo pipefail
root=$1; target=$2
aars="$root/libs/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
mkdir -p "$target/robolectric-config/com/android/tools"
res_args=()
while read -r dir; do res_args+=(-S "$dir"); done < <(python3 "$root/build/fix_aar_res.py" "$aars" "$target/aar-res")
packages=engine.app.adapter:engine.app.campaign.utils:unnamed:com.kunzisoft.androidclearchroma
for manifest in "$aars"/*/AndroidManifest.xml; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"
# aapt1 dropped android:lStar (the API 29 framework lacks it); core's code still reads its index.
python3 "$root/build/add_lstar.py" "$gen"
cat > "$target/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.q4u.internetblocker
PROPS
