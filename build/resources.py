#!/usr/bin/env python3
"""Compiles the Android resources with Debian's aapt: R classes into target/generated-sources/r and the resource
table that Robolectric loads into target/resources.ap_.

The app's src/main/res comes first; every AAR's res (unpacked by the pom into target/aars/<artifact>/x/) follows as
an overlay. R is written from aapt's symbol table (R.txt) for the app's package and the in-tree packages whose code
reads its own R (every symbol), and for every AAR's manifest package (the symbols of the AAR's own R.txt), all with
the app's ids. (aapt's --extra-packages would write the whole table for each of the ~200 packages: 779 MB of source.)
aapt 1 (API 29 framework) cannot read some newer AAR values, so the AAR res folders are copied to target/aar-res and
rewritten there (never in the AARs) into what it reads, keeping their meaning:
- top-level <id name=..> becomes <item type="id" name=.. />, <font name=..> in values becomes <item type="font" ..>,
  <dimen>30%</dimen> becomes a fraction-format dimen item;
- <macro> (material) is dropped and each @macro/x reference takes the macro's value;
- android: attrs that the API 29 framework lacks (android:lStar) are dropped from styleables, styles and XML files;
  in a styleable's R array the attr is put back with its newer framework id (NEWER_FRAMEWORK_ATTRS), so the
  libraries' R fields for it (androidx.core ColorStateListItem_android_lStar) stay and read it at run time;
- an attr listed twice in one styleable (constraintlayout android:translationX) is kept once, and a styleable's
  format on a framework attr is dropped (aapt 1 takes it for a second definition);
- an attr that several libraries define (media3-ui / exoplayer-ui) gets one format, the union of all, in every
  definition; one with enum/flag values is defined once (the copies are the same), so each library's R keeps its field;
- @id/x in layouts becomes @+id/x (aapt 1 reads no id that is made later in the file).
Dropped for good (aapt 1 cannot compile them): folders qualified -v30 and above (material color-v31, values-v31,
values-v34, compose material3 values-v30); they name framework resources of API 30+ (@android:color/system_*) that
the API 29 framework table does not hold; below API 30 the default folders serve, as on a real device.
"""
import glob, os, re, shutil, subprocess, zipfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'
# In-tree packages whose code reads its own R (R is generated for each, same ids as the app's).
IN_TREE = ['com.zoho.livechat.android', 'com.zoho.accounts.zohoaccounts', 'com.zoho.apptics.core',
           'com.zoho.apptics.analytics', 'com.zoho.apptics.appupdates', 'com.zoho.apptics.feedback',
           'com.zoho.apptics.rateus', 'com.zoho.apptics.ui', 'com.zoho.zanalytics', 'com.zoho.commons',
           'com.zoho.maps.gmaps_sdk', 'com.zoho.maps.zmaps_sdk', 'com.zoho.maps.zmaps_bean',
           'com.zoho.maps.zmaps_gmaps_sdk', 'com.zoho.maps.retrofitUtilAndroid', 'com.zoho.media',
           'com.zoho.messaging.platform.forms', 'com.zoho.messenger.api', 'com.zoho.pushtroubleshoot',
           'com.zoho.rtcp_player', 'com.zoho.zsiqavlibrary', 'velrenex.media.editor',
           'com.google.android.exoplayer2.transformer', 'com.google.accompanist.pager.indicators']
# Framework attrs newer than API 29 that AAR styleables name (value: id in the API 31+ framework's android.R.attr).
NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', out))


def copy_aar_res(aars, known, dropped):
    """Copies each AAR's res to target/aar-res/<artifact>, rewritten as the module docstring says."""
    out_root = os.path.join(target, 'aar-res')
    shutil.rmtree(out_root, ignore_errors=True)
    files = {}  # destination -> text of each XML file to rewrite
    for aar in aars:
        src = os.path.join(aar, 'x', 'res')
        for folder in sorted(os.listdir(src)):
            v = re.search(r'-v(\d+)(-|$)', folder)
            if v and int(v.group(1)) >= 30:
                continue
            for name in os.listdir(os.path.join(src, folder)):
                s = os.path.join(src, folder, name)
                d = os.path.join(out_root, os.path.basename(aar), folder, name)
                os.makedirs(os.path.dirname(d), exist_ok=True)
                if name.endswith('.xml'):
                    with open(s, encoding='utf-8') as f:
                        files[d] = f.read()
                else:
                    shutil.copyfile(s, d)
    # macros: name -> value, resolved through each other
    macros = {}
    for text in files.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    def macro(m):
        v = macros[m.group(1)]
        return re.sub(r'@macro/([\w.]+)', macro, v)
    # attr formats: union of every top-level / styleable definition with a format
    formats = {}
    for text in files.values():
        for name, fmt in re.findall(r'<attr name="([^":]+)" format="([^"]+)"', text) + \
                [(n, f) for f, n in re.findall(r'<attr format="([^"]+)" name="([^":]+)"', text)]:
            formats.setdefault(name, set()).update(fmt.split('|'))
    def attr_fmt(m):
        return '<attr name="%s" format="%s"' % (m.group(1), '|'.join(sorted(formats[m.group(1)])))
    unknown = lambda n: n not in known
    defined = set()  # attrs defined with a body (enum/flag) so far: a later identical copy is kept once
    def body_once(m, inner):
        if m.group(1) not in defined:
            defined.add(m.group(1))
            return m.group(0)
        return '<attr name="%s"/>' % m.group(1) if inner else ''
    attr_body = r'<attr name="([^"]+)"[^>/]*>.*?</attr>'
    def styleable(m):
        seen, name = set(), re.match(r'<declare-styleable name="([^"]+)"', m.group(0)).group(1)
        def one(a):
            if a.group(1) in seen:
                return ''
            if a.group(1).startswith('android:') and unknown(a.group(1)[8:]):
                dropped.add((name, a.group(1)[8:]))
                return ''
            seen.add(a.group(1))
            return re.sub(attr_body, lambda b: body_once(b, True), a.group(0), flags=re.S)
        return re.sub(r'\s*<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    def values_block(m):
        return styleable(m) if m.group(0).startswith('<declare') else body_once(m, False)
    for d, text in files.items():
        if '/values' in d:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
            text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                          r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                          lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'<attr format="([^"]+)" name="([^":]+)"', r'<attr name="\2" format="\1"', text)
            text = re.sub(r'<attr name="([^":]+)" format="[^"]+"', attr_fmt, text)
            text = re.sub(r'<attr format="[^"]+" name="android:(\w+)"', r'<attr name="android:\1"', text)
            text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>|' + attr_body, values_block, text,
                          flags=re.S)
        else:
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'="@id/(\w+)"', r'="@+id/\1"', text)  # aapt 1 reads no forward @id
        text = re.sub(r'@macro/([\w.]+)', macro, text)
        with open(d, 'w', encoding='utf-8') as f:
            f.write(text)
    return out_root


def read_symbols(lines):
    """aapt's R.txt lines -> {(type, name): value}; a styleable array has type 'styleable[]' and a list of ids."""
    syms = {}
    for line in lines:
        kind, typ, name, value = line.split(' ', 3)
        if kind == 'int[]':
            syms[('styleable[]', name)] = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
        else:
            syms[(typ, name)] = value.strip()
    return syms


def add_dropped(syms, dropped):
    """Puts each framework attr that aapt 1 could not take (android:lStar) back into its styleable's R array with its
    framework id, so the libraries' R fields for it (ColorStateListItem_android_lStar) exist and read it at run time."""
    for styleable, attr in sorted(dropped):
        ids = syms[('styleable[]', styleable)]
        members = {n: ids[int(v)] for (t, n), v in syms.items() if t == 'styleable' and n.startswith(styleable + '_')
                   and int(v) < len(ids)}
        members[styleable + '_android_' + attr] = NEWER_FRAMEWORK_ATTRS[attr]
        ids[:] = sorted(set(ids) | {NEWER_FRAMEWORK_ATTRS[attr]})
        for n, i in members.items():
            syms[('styleable', n)] = str(ids.index(i))


def write_r(package, syms, names):
    """Writes R.java for package with the symbols in names (all of syms when names is None)."""
    types = {}
    for (t, n), v in sorted(syms.items()):
        if names is None or (t, n) in names:
            if t == 'styleable[]':
                types.setdefault('styleable', []).append('public static final int[] %s = { %s };' % (
                    n, ', '.join('0x%08x' % i for i in v)))
            else:
                types.setdefault(t, []).append('public static final int %s = %s;' % (n, v))
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('/* Written by build/resources.py from aapt\'s symbol table. */\npackage %s;\n\npublic final class R {\n'
                % package)
        for t, lines in sorted(types.items()):
            f.write('    public static final class %s {\n        %s\n    }\n' % (t, '\n        '.join(lines)))
        f.write('}\n')


def main():
    aars = sorted(glob.glob(os.path.join(target, 'aars', '*')))
    with_res = [a for a in aars if os.path.isdir(os.path.join(a, 'x', 'res'))]
    dropped = set()
    out_root = copy_aar_res(with_res, framework_attrs(), dropped)
    # aapt 1 has no navigation type: the app's res goes through a copy where res/navigation/*.xml are xml resources,
    # and R.navigation then names those same ids (NavInflater reads a graph through Resources.getXml).
    app_res = os.path.join(target, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(root, 'src/main/res'), app_res, ignore=shutil.ignore_patterns('navigation'))
    graphs = [n[:-4] for n in sorted(os.listdir(os.path.join(root, 'src/main/res/navigation')))] \
        if os.path.isdir(os.path.join(root, 'src/main/res/navigation')) else []
    for n in graphs:
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        shutil.copy(os.path.join(root, 'src/main/res/navigation', n + '.xml'), os.path.join(app_res, 'xml'))
    res = ['-S', app_res]
    for name in sorted(os.listdir(out_root)):
        res += ['-S', os.path.join(out_root, name)]
    # src/main/assets (the fonts FontsUtil loads) go into the same package, where AssetManager finds them.
    assets = ['-A', os.path.join(root, 'src/main/assets')] if os.path.isdir(os.path.join(root, 'src/main/assets')) else []
    scratch = os.path.join(target, 'aapt')
    os.makedirs(scratch, exist_ok=True)
    r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', scratch,
                        '--output-text-symbols', scratch, '-M', os.path.join(root, 'src/main/AndroidManifest.xml')]
                       + res + assets + ['-I', framework, '-F', os.path.join(target, 'resources.ap_')])
    if r.returncode:
        raise SystemExit('aapt failed')
    with open(os.path.join(scratch, 'R.txt'), encoding='utf-8') as f:
        syms = read_symbols(f)
    add_dropped(syms, dropped)
    for n in graphs:
        syms[('navigation', n)] = syms[('xml', n)]
    shutil.rmtree(gen, ignore_errors=True)
    # The app and the in-tree packages get every symbol; each AAR's package gets the symbols of its own R.txt.
    for package in ['com.zoho.salesiq'] + IN_TREE:
        write_r(package, syms, None)
    per_package = {}
    for aar in aars:
        with open(os.path.join(aar, 'x', 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        with zipfile.ZipFile(glob.glob(os.path.join(aar, '*.aar'))[0]) as z:
            lines = z.read('R.txt').decode().splitlines() if 'R.txt' in z.namelist() else []
        per_package.setdefault(package, set()).update(read_symbols(l for l in lines if l.strip()))
    for package, names in sorted(per_package.items()):
        if package not in IN_TREE and names:
            write_r(package, syms, names)


main()
