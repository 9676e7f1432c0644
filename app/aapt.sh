#!/usr/bin/env bash
# Links src/main/res with the res/ of each unpacked AAR into target/resources.ap_ (what Robolectric
# loads) and writes one R.java per package: the app's, each AAR's and those named in $1.
set -euo pipefail
cd "$(dirname "$0")"
top=..; out=target; gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
res=(); pkgs="$1"
for d in "$top"/aars/target/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" -J "$gen" --extra-packages "$pkgs"
