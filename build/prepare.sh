#!/usr/bin/env bash
# Prepares the build (run by Maven in generate-sources):
#  1. target/src-in: the files of src/main/java less those listed in $1 (the files not in the build yet);
#  2. the classes (and assets) of each AAR (copied by Maven into target/aar) into target/classes for javac and the
#     tests, and into target/aar-classes for kotlinc, which leaves target/classes off its classpath;
#  3. the AARs' resources, rewritten by filter_res.py where they don't link against Debian's
#     framework (API 29) under aapt 1;
#  4. aapt: R for the app and for each library package (mended by fix_r.py), and the resource APK
#     that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
OUT_LIST=${1:-build/out-of-build.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=tw.com.dordalor.app.books_ebook_android

rm -rf "$T/src-in"; mkdir -p "$T/src-in"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' "../../../$OUT_LIST"; echo '/nothing/') || true; } \
  | tar -cf - -T - | tar -xf - -C "../../../$T/src-in")

mkdir -p "$T/classes" "$T/aar-classes" "$T/aar-res" "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  sum=$(md5sum < "$aar")
  [ -d "$dir" ] && [ "$(cat "$dir.sum" 2>/dev/null)" = "$sum" ] || {
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; echo "$sum" > "$dir.sum"; rm -f "$T/aar-res/$name.done"; }
  if [ -f "$dir/classes.jar" ] && [ ! -f "$T/aar-res/$name.done" ]; then
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/aar-classes" && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$T/aar-res/$name"; cp -r "$dir/res" "$T/aar-res/$name"
      python3 build/filter_res.py "$T/aar-res/$name"
    fi
    touch "$T/aar-res/$name.done"
  fi
  if [ -d "$T/aar-res/$name" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    res_args+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p "$T/generated-sources/r" "$T/test-config/com/android/tools"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$T/assets" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
python3 build/fix_r.py "$T/generated-sources/r"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=$APP
PROPS
