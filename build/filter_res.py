#!/usr/bin/env python3
"""Makes an AAR's res/ (argument: the copied folder) link under Debian's aapt against the API 29 framework.

aapt 1 and that framework lack what newer libraries use: resource folders for API 30 and later,
the android:lStar attribute, the <id> and <macro> short tags of aapt2, and a format given again
to a framework attribute, a dimension given as a fraction, and an id named in a layout before the view that declares it. Each is rewritten or left out here; nothing else is changed."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(root, d))

files = [os.path.join(dp, f) for dp, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
texts = {}
for path in files:
    with open(path, encoding='utf-8') as f:
        texts[path] = f.read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', texts[path]):
        macros[name] = value.strip()

for path, text in texts.items():
    new = re.sub(r'[ \t]*<item name="android:lStar"[^>]*>[^<]*</item>\n?', '', text)
    new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
    new = re.sub(r'[ \t]*<attr (format="[^"]*" )?name="android:lStar"\s*/>\n?', '', new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', '', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if os.sep + 'values' not in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)
