"""Makes a copy of the AARs' res/ folders readable by Debian's aapt (Android 10 framework):
drops android:lStar and -vNN folders above 29, rewrites <id name=".."/> as an id item, removes
duplicate attrs inside one styleable and the format of android: attrs there, turns @id/ into @+id/ outside values and percent dimens into
fractions. Usage: fix_aar_res.py <aars dir> <out dir>; prints the fixed res dirs, one a line."""
import os, re, shutil, sys

aars, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
for name in sorted(os.listdir(aars)):
    src = os.path.join(aars, name, 'res')
    if not os.path.isdir(src):
        continue
    dst = os.path.join(out, name)
    for folder in os.listdir(src):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            target = os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<item name="android:lStar"[^<]*</item>', '', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
            if folder.startswith('values'):
                text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>',
                              r'<item type="fraction" name="\1">\2%</item>', text)

                def dedupe(m):
                    seen, parts = set(), []
                    for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                        key = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
                        if key not in seen:
                            seen.add(key)
                            parts.append(attr.group(0))
                    return m.group(1) + '\n'.join(parts) + m.group(3)
                text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(target, 'w', encoding='utf-8').write(text)
    if os.path.isdir(dst):
        print(dst)
