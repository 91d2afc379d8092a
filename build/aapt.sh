#!/usr/bin/env bash
# Unzips the AARs (classes into target/classes), makes their res and the app's res acceptable to Debian's aapt v1,
# generates R.java (app + one per AAR package) and the binary resources APK that Robolectric loads.
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied AARs to target/aar-files.
set -euo pipefail
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=target/aars
OUT=target/aapt
GEN=target/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN" target/classes
FW_SYMS=target/framework-symbols.txt   # 'type/name' of every resource in framework-res.apk (API 29)
[ -s "$FW_SYMS" ] || aapt d resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\).*/\1/p' | sort -u > "$FW_SYMS"
# unzip each AAR once into target/aars/<groupId>.<artifactId>-<version>/ and its classes into target/classes
NEW_RES=()
for f in target/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d target/classes
    done
    [ -d "$d/res" ] && NEW_RES+=("$d/res")
    touch "$d/.unpacked"
  fi
done
[ ${#NEW_RES[@]} -gt 0 ] && python3 build/sanitize_res.py "$FW_SYMS" "${NEW_RES[@]}"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# aapt v1 has no 'navigation' resource type: stage app res with res/navigation*/ moved to res/xml*/ and
# @navigation/ references rewritten to @xml/; R.navigation is re-added to R.java below.
RES=$OUT/res-app
cp -r src/main/res "$RES"
NAV_NAMES=()
for nd in "$RES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$RES/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$RES" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
python3 build/sanitize_res.py "$FW_SYMS" "$RES"
# -S order = priority (first wins): app res, then every AAR's res
S_ARGS=(-S "$RES")
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
done
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
# one R class per library package, holding only that library's symbols (from the AAR's R.txt)
python3 build/gen_lib_r.py "$OUT/R.txt" "$GEN" "$APP_PKG" "$AARS"/*/

# re-add R.navigation.<name> (same id as R.xml.<name>) to the app's R.java
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  NAMES=$(printf '%s\n' "${NAV_NAMES[@]}" | sort -u | paste -sd' ' -)
  for r in "$GEN/${APP_PKG//.//}/R.java"; do
    python3 - "$r" $NAMES <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = re.search(r"public static final class xml \{(.*?)\n    \}", src, re.S)
if not xml: sys.exit(0)
fields = [l for l in xml.group(1).splitlines() if re.search(r"\b(" + "|".join(map(re.escape, names)) + r")=", l)]
block = "    public static final class navigation {\n" + "\n".join(fields) + "\n    }\n"
i = src.rindex("}")
open(path, "w").write(src[:i] + block + src[i:])
PY
  done
fi
