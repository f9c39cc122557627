#!/usr/bin/env bash
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PACKAGE=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
EXPLODED=$TARGET/aar-exploded; GEN=$TARGET/generated-sources/r; OUT=$TARGET/android
mkdir -p "$EXPLODED" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes"
res_args=(); packages=()
for scope in main test; do
  [ -d "$TARGET/aar/$scope" ] || continue
  classes_dir=$TARGET/classes; [ "$scope" = test ] && classes_dir=$TARGET/test-classes
  while IFS= read -r aar; do
    rel=${aar#"$TARGET/aar/$scope/"}; rel=${rel%.aar}; dir=$EXPLODED/$scope/$rel
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
      # aapt2-only forms that aapt v1 rejects
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      fi
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do          # AAR classes onto the class path
      [ -f "$jar" ] || continue
      stamp=$classes_dir/.aar-stamps/$(echo "$rel/${jar##*/}" | tr '/' '_')
      if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
        unzip -qo "$jar" -d "$classes_dir" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
        mkdir -p "$classes_dir/.aar-stamps"; touch "$stamp"
      fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; }; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
    fi
  done < <(find "$TARGET/aar/$scope" -name '*.aar' | sort)
done
# declare every id named anywhere (aapt v1 rejects forward @id/x refs)
mkdir -p "$OUT/ids-res/values"
res_dirs=("$BASEDIR/src/main/res"); [ -d "$BASEDIR/stubs/res" ] && res_dirs+=("$BASEDIR/stubs/res")
for ((i=1; i<${#res_args[@]}; i+=2)); do res_dirs+=("${res_args[$i]}"); done
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res_dirs[@]}" || true; } | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/ids.xml.tmp"
cmp -s "$OUT/ids.xml.tmp" "$OUT/ids-res/values/ids.xml" || mv "$OUT/ids.xml.tmp" "$OUT/ids-res/values/ids.xml"
res_args+=(-S "$OUT/ids-res")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
standin_res=(); [ -d "$BASEDIR/stubs/res" ] && standin_res=(-S "$BASEDIR/stubs/res")
assets_args=(); [ -d "$BASEDIR/src/main/assets" ] && assets_args=(-A "$BASEDIR/src/main/assets")
inputs=("$BASEDIR/src/main/AndroidManifest.xml" "$BASEDIR/src/main/res" "$TARGET/aar" "$OUT/ids-res" "$0")
[ -d "$BASEDIR/stubs/res" ] && inputs+=("$BASEDIR/stubs/res")
[ -d "$BASEDIR/src/main/assets" ] && inputs+=("$BASEDIR/src/main/assets")
if [ -f "$OUT/resources.ap_" ] && [ -d "$GEN/${APP_PACKAGE//.//}" ] && [ -z "$(find "${inputs[@]}" -newer "$OUT/resources.ap_" -print -quit)" ]; then
  echo "build-android.sh: resources up to date"            # keeps javac from recompiling R
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASEDIR/src/main/AndroidManifest.xml" \
    -S "$BASEDIR/src/main/res" "${standin_res[@]}" "${res_args[@]}" "${assets_args[@]}" \
    -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$extra" \
    --output-text-symbols "$OUT" -F "$OUT/resources.ap_"
fi
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
