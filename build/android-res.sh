#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AndroidX/Material AARs (classes into target/classes,
# androidx.test:monitor into target/test-classes), compiles and links every res/ with Debian's aapt2
# against framework-res.apk, pins the app's ids to the committed R.java (--stable-ids), writes the
# libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
work=$target/android
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
pkg=com.synevio.csmobilecenter
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # aar file, classes destination
  local dir=$work/lib/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  return 0
}
for f in "$aar"/test/*.aar; do unpack "$f" "$target/test-classes"; done

libs=() packages=()
for f in "$aar"/*.aar; do
  unpack "$f" "$target/classes"
  dir=$work/lib/$(basename "$f" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$(basename "$f" .aar).zip"
    libs+=(-R "$work/flat/$(basename "$f" .aar).zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"

# Committed R.java -> "package:type/name = 0x7f......" lines; style names use dots.
awk -v pkg="$pkg" '
  /static final class/ { type = $5 }
  /static final int/ { name = $5; id = $7; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    print pkg ":" type "/" name " = " id }' "$base/src/main/java/com/synevio/csmobilecenter/R.java" > "$work/stable-ids.txt"

aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --stable-ids "$work/stable-ids.txt" "${libs[@]}" "$work/flat/app.zip" \
  --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed R.java stays the app's R class.
rm -f "$gen/com/synevio/csmobilecenter/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
