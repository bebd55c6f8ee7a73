"""Puts android:lStar back into the ColorStateListItem styleable of each generated R.java: aapt1
(Android 10 framework) drops the attribute, but androidx.core's compiled code reads
R.styleable.ColorStateListItem_android_lStar whenever it inflates a colour state list."""
import os, re, sys

LSTAR = 0x01010647  # android.R.attr.lStar
for base, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(base, 'R.java')
    text = open(path, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        continue
    values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for v in values if v < LSTAR)
    values.insert(pos, LSTAR)
    text = text[:m.start()] + m.group(1) + ', '.join('0x%08x' % v for v in values) + m.group(3) + text[m.end():]

    def shift(n):
        index = int(n.group(2))
        return n.group(1) + str(index + 1 if index >= pos else index) + ';'
    text = re.sub(r'(public static (?:final )?int ColorStateListItem_\w+ = )(\d+);', shift, text)
    text = text.replace('public static final int ColorStateListItem_android_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '    public static final int ColorStateListItem_android_alpha' % pos, 1)
    open(path, 'w', encoding='utf-8').write(text)
