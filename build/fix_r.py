#!/usr/bin/env python3
"""Gives R the android:lStar entry of styleable ColorStateListItem that the API 29 framework lacks.

androidx.core 1.7 and later read R.styleable.ColorStateListItem_android_lStar; filter_res.py leaves
the attribute out so that aapt links, and this puts it back into each generated R.java with the
attribute's id in the Android releases that have it (Robolectric runs android-all 15)."""
import os, re, sys

LSTAR = 0x01010647
STYLEABLE = 'ColorStateListItem'
for dp, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f != 'R.java':
            continue
        path = os.path.join(dp, f)
        text = open(path, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % STYLEABLE, text)
        if not m or '%s_android_lStar' % STYLEABLE in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
        def shift(fm):
            n = int(fm.group(2))
            return '%s%d;' % (fm.group(1), n + 1 if n >= pos else n)
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % STYLEABLE, shift, text)
        text = text.replace('public static final int %s_alpha' % STYLEABLE,
                            'public static final int %s_android_lStar = %d;\n        public static final int %s_alpha' % (STYLEABLE, pos, STYLEABLE), 1)
        open(path, 'w', encoding='utf-8').write(text)
