#!/usr/bin/env bash
# Unpack the copied .aar files, then merge app res + every AAR res with Debian aapt (v1):
#  - R.java for the app package, for `unnamed`, and for every library package whose R.txt is non-empty
#  - target/resources.ap_ (compiled manifest + resources.arsc + res/) that Robolectric loads in binary mode
# usage: aapt.sh <basedir> <builddir>
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack target/aar-files/{main,test}/*.aar -> target/aars/<g.a-v>/ and target/aars-test/<g.a-v>/
unpack() {
  local src=$1 dst=$2 f d
  mkdir -p "$dst"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$dst/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$f") && touch "$d/.unpacked"
    fi
  done
}
unpack "$OUT/aar-files/main" "$AARS"
unpack "$OUT/aar-files/test" "$OUT/aars-test"

res_args=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && res_args+=(-A "$BASE/src/main/assets")
pkgs=(unnamed)
# deterministic order (sorted by path)
while IFS= read -r manifest; do
  dir=${manifest%/AndroidManifest.xml}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
    pkgs+=("$pkg")
  fi
done < <(find "$AARS" -name AndroidManifest.xml | LC_ALL=C sort)
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  --min-sdk-version 16 --target-sdk-version 28 --version-code 1 --version-name 1.0 \
  -F "$APK"
set +x
# ButterKnife's convention: unnamed.R2 carries the same ids as unnamed.R
sed 's/public final class R {/public final class R2 {/' "$GEN/unnamed/R.java" > "$GEN/unnamed/R2.java"
