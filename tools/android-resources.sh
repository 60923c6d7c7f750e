#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that maven-dependency-plugin copied
# into target/aar-files, puts their classes into target/classes, brings their resources into
# a form that Debian's aapt (version 1) reads, makes R.java for the app and every library
# package and the resources APK, and tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="${1:-$base/target}"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"

res_dirs=() packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  sum=$(md5sum < "$aar")
  if [ "$(cat "$dir/.unpacked" 2>/dev/null)" != "$sum" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Places (Kotlin 2.4 metadata) is used for its Java address model alone: its Kotlin module
    # files would stop Kotlin 2.0 from reading the class path.
    skip=(); [ "$name" = places ] && skip=('META-INF/*.kotlin_module')
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        'META-INF/versions/*' 'module-info.class' "${skip[@]}" -d "$target/classes"
    done
    # android:lStar (API 31) is past Debian's framework-res: a local attr of the same R name
    # keeps core's R.styleable.ColorStateListItem_android_lStar.
    values="$dir/res/values/values.xml"
    if [ -f "$values" ]; then
      sed -i -E 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="android:#<attr name="android:#g;
                 s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' "$values"
    fi
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    echo "$sum" > "$dir/.unpacked"
  fi
  # Places is used for its address model alone; its Compose resources are past aapt 1.
  [ "$name" = places ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${assets[@]}" \
  "${res_dirs[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ce.android.base.app
EOF
