#!/usr/bin/env python3
"""Rewrite res/ written for aapt2 (AARs, and the app's own res) so that Debian's aapt v1, linking against the
API 29 framework-res.apk, accepts it.
Usage: sanitize_res.py <framework-symbols.txt> <res-dir>...
framework-symbols.txt: one 'type/name' a line, from `aapt d resources framework-res.apk`."""
import os, re, shutil, sys

fw = set(l.strip() for l in open(sys.argv[1]))
FW_ATTRS = {n.split("/", 1)[1] for n in fw if n.startswith("attr/")}
MAX_API = 29

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_NAME = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"')
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ANY_FMT = "reference|string|color|dimension|boolean|integer|float|fraction"

def api_of(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0

def fix_styleable(m):
    seen, out = set(), []
    for chunk in re.findall(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>|<!--.*?-->|\s+|[^<]+', m.group(2), re.S):
        a = ATTR_NAME.search(chunk)
        if a:
            name = a.group(1)
            if name in seen: continue            # aapt2 tolerates duplicates, aapt v1 does not
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] in FW_ATTRS:          # aapt v1: no format on a framework attr reference
                    chunk = re.sub(r'\s+format="[^"]*"', "", chunk)
                else:                             # framework attr newer than API 29 (e.g. android:lStar):
                    # declare a local attr whose R.styleable field name is the same (Foo_android_lStar)
                    chunk = f'<attr name="android_{name[8:]}" format="{ANY_FMT}"/>'
        out.append(chunk)
    return m.group(1) + "".join(out) + m.group(3)

def unknown_android_attr(name):
    return name not in FW_ATTRS

def fix_common(text):
    # framework attrs newer than API 29 used as XML attributes or style items: drop them
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: "" if unknown_android_attr(m.group(1)) and m.group(1) not in ("id",) else m.group(0), text)
    text = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: "" if unknown_android_attr(m.group(1)) else m.group(0), text, flags=re.S)
    return text

def process(res):
    # 1. drop resource dirs for API levels the framework-res.apk (API 29) does not know
    for d in list(os.listdir(res)):
        if os.path.isdir(os.path.join(res, d)) and api_of(d) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(res, d, f) for d in os.listdir(res) if os.path.isdir(os.path.join(res, d))
             for f in os.listdir(os.path.join(res, d)) if f.endswith(".xml")]
    texts = {p: open(p, encoding="utf-8").read() for p in files}
    # 2. <macro> (aapt2 only): inline @macro/x references, drop the definitions
    macros = {}
    for p, t in texts.items():
        if "/values" in p and "<macro" in t:
            for name, val in MACRO.findall(t):
                macros[name] = val.strip()
            texts[p] = MACRO.sub("", t)
    def expand(v, depth=0):
        return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1) if depth < 10 else m.group(0), v)
    for p, t in list(texts.items()):
        n = t
        if "@macro/" in n: n = expand(n)
        if "/values" in p:
            n = ID_TAG.sub(r'<item type="id" name="\1"/>', n)       # <id name=x/> is aapt2 shorthand
            # aapt v1 takes a fraction dimen only in the <item type="dimen"> form
            n = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
            n = STYLEABLE.sub(fix_styleable, n)
        else:
            n = re.sub(r'="@id/', '="@+id/', n)                      # aapt v1: declare ids where first seen
        n = fix_common(n)
        if n != texts[p] or n != open(p, encoding="utf-8").read():
            open(p, "w", encoding="utf-8").write(n)

for res in sys.argv[2:]:
    process(res)
