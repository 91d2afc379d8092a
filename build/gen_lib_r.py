#!/usr/bin/env python3
"""Write one small R.java per AAR package: only the symbols listed in that AAR's R.txt, with the ids that
aapt gave them in the app's R.txt (as the Android Gradle plugin does). Much smaller than aapt v1's
--extra-packages, which repeats every symbol of the app in every package (88 x 43k lines = 200 MB here).
Usage: gen_lib_r.py <app R.txt> <out src dir> <app package> <unpacked aar dir>..."""
import os, re, sys
app_rtxt, out, app_pkg, aars = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
ids = {}
for line in open(app_rtxt):
    parts = line.split(None, 3)
    if len(parts) == 4: ids[(parts[1], parts[2])] = (parts[0], parts[3].strip())
pkgs, missing = {}, 0
for d in aars:
    man, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.isfile(man) and os.path.isfile(rtxt)): continue
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
    if not m or m.group(1) == app_pkg: continue
    by_type = pkgs.setdefault(m.group(1), {})   # AARs sharing a package (KMP root + -android) are merged
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 3: continue
        if (parts[1], parts[2]) in ids: by_type.setdefault(parts[1], {})[parts[2]] = ids[(parts[1], parts[2])]
        else: missing += 1
for pkg, by_type in pkgs.items():
    lines = [f"package {pkg};", "", "public final class R {"]
    for t in sorted(by_type):
        lines.append(f"    public static final class {t} {{")
        for name, (jt, val) in sorted(by_type[t].items()):
            lines.append(f"        public static final {'int[]' if jt == 'int[]' else 'int'} {name} = {val};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(out, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")
print(f"gen_lib_r: {len(pkgs)} library R classes; {missing} R.txt symbols not in the app's resources (skipped)", file=sys.stderr)
