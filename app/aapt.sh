#!/usr/bin/env bash
# Compiles src/main/res and the res/ of each unpacked AAR with Debian's aapt2, then links them into
# target/resources.ap_ (what Robolectric loads) and writes one R.java per package: the app's, each
# AAR's and those named in $1. The app's resources come last, as the overlay that wins; its
# values/public.xml pins the ids the code reads as numbers.
set -euo pipefail
cd "$(dirname "$0")"
top=..; out=target; gen=$out/generated-sources/r; flat=$out/res-flat
rm -rf "$gen" "$flat"; mkdir -p "$gen" "$flat"
libs=(); pkgs="$1"
for d in "$top"/aars/target/aar/*/; do
  [ -d "$d/res" ] || continue
  name=$(basename "$d")
  aapt2 compile --dir "$d/res" -o "$flat/$name.zip"
  libs+=(-R "$flat/$name.zip")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir "$top/src/main/res" -o "$flat/app.zip"
aapt2 link -o "$out/resources.ap_" --manifest "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$top/src/main/assets" \
  --auto-add-overlay --no-version-vectors --java "$gen" --extra-packages "$pkgs" \
  "${libs[@]}" -R "$flat/app.zip"
