#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs in target/aars.
# It:
#  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (kotlinc and javac both see that folder);
#  2. copies each AAR's res/ and AndroidManifest.xml to target/aar-res/<name>/ and rewrites the res copies
#     into what Debian's old aapt accepts;
#  3. runs aapt: R.java for the app, every AAR package and EXTRA_APP_PACKAGES into target/generated-sources/r,
#     and target/resources.apk for Robolectric;
#  4. adds ColorStateListItem_android_lStar to each generated R.java.
set -euo pipefail

# Project packages whose files use R without an import (space separated). Add more here.
EXTRA_APP_PACKAGES="app.forms app.stock2 app.stocklist app.ui app.ui2 app.mainclick app.prefs app.media app.compat app.deferred app.stock currency tabs"

APP_PACKAGE="com.lordeRel.android"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

cd "$(dirname "$0")/.."
T=target
MANIFEST=src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "prepare.sh: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "prepare.sh: $FRAMEWORK_RES not found (apt-get install -y android-framework-res)" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "prepare.sh: $MANIFEST is missing" >&2; exit 1; }
ls "$T"/aars/*.aar >/dev/null 2>&1 || { echo "prepare.sh: no AARs in $T/aars (run through mvn)" >&2; exit 1; }

rm -rf "$T/aar-res" "$T/aar-tmp" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/aar-tmp" "$T/generated-sources/r"

packages=()
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$T/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  out="$T/aar-res/$name"
  mkdir -p "$out"
  cp "$tmp/AndroidManifest.xml" "$out/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "$out/res"
    res_args+=(-S "$out/res")
  fi
done
rm -rf "$T/aar-tmp" "$T/classes/META-INF/MANIFEST.MF"

# Rewrites of the library res copies (BUILD.md, "Resources with Debian's aapt").
python3 - "$T/aar-res" <<'PY'
import os, re, shutil, sys
root = sys.argv[1]
res_dirs = [os.path.join(root, d, 'res') for d in sorted(os.listdir(root)) if os.path.isdir(os.path.join(root, d, 'res'))]

# Folders qualified -v30 and above are dropped.
for res in res_dirs:
    for d in os.listdir(res):
        if any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 30 for q in d.split('-')[1:]):
            shutil.rmtree(os.path.join(res, d))

def xml_files(res):
    for d in sorted(os.listdir(res)):
        for f in sorted(os.listdir(os.path.join(res, d))):
            if f.endswith('.xml'):
                yield d, os.path.join(res, d, f)

# <macro name="m">v</macro> is dropped and each @macro/m replaced by v.
macro_re = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
macros = {}
for res in res_dirs:
    for d, p in xml_files(res):
        if d.startswith('values'):
            with open(p, encoding='utf-8') as fh:
                for m in macro_re.finditer(fh.read()):
                    macros[m.group(1)] = m.group(2).strip()

id_re = re.compile(r'<id(\s+name="[^"]+")\s*/>')
id_body_re = re.compile(r'<id(\s+name="[^"]+")\s*>(.*?)</id>', re.S)
dimen_pct_re = re.compile(r'<dimen(\s+name="[^"]+")\s*>([^<]*%)\s*</dimen>')
styleable_re = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
lstar_re = re.compile(r'[ \t]*<attr\s+name="android:lStar"\s*/>[ \t]*\n?')
attr_tag_re = re.compile(r'<attr\b[^>]*>')
format_re = re.compile(r'\s+format="[^"]*"')
macro_ref_re = re.compile(r'@macro/([A-Za-z0-9_.]+)')

def fix_styleable(m):
    s = lstar_re.sub('', m.group(0))
    return attr_tag_re.sub(lambda t: format_re.sub('', t.group(0)) if 'name="android:' in t.group(0) else t.group(0), s)

for res in res_dirs:
    for d, p in xml_files(res):
        with open(p, encoding='utf-8') as fh:
            s = fh.read()
        o = s
        if d.startswith('values'):
            s = macro_re.sub('', s)
            s = id_re.sub(r'<item type="id"\1/>', s)
            s = id_body_re.sub(r'<item type="id"\1>\2</item>', s)
            s = dimen_pct_re.sub(r'<item\1 type="dimen">\2</item>', s)
            s = styleable_re.sub(fix_styleable, s)
        if d.startswith('layout'):
            s = s.replace('"@id/', '"@+id/')
        s = macro_ref_re.sub(lambda m: macros.get(m.group(1), m.group(0)), s)
        if s != o:
            with open(p, 'w', encoding='utf-8') as fh:
                fh.write(s)
PY

extra=()
for p in "${packages[@]}" $EXTRA_APP_PACKAGES; do
  [ "$p" = "$APP_PACKAGE" ] && continue
  case " ${extra[*]-} " in *" $p "*) ;; *) extra+=("$p") ;; esac
done
extra_list=$(IFS=:; echo "${extra[*]}")

app_res=()
if [ -d src/main/res ]; then app_res=(-S src/main/res); fi

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${app_res[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra_list" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.apk"

# Core reads R.styleable.ColorStateListItem_android_lStar (the attr was dropped above, old aapt lacks it).
find "$T/generated-sources/r" -name R.java -print0 | while IFS= read -r -d '' r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" && continue
  sed -i -E 's/^([[:space:]]*)public static (final )?int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([^;]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' "$r"
done
echo "prepare.sh: $(ls "$T"/aars/*.aar | wc -l) AARs, R.java for $((${#extra[@]} + 1)) packages, $T/resources.apk"
