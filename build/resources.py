#!/usr/bin/env python3
"""Compiles the Android resources with Debian's aapt: R classes into target/generated-sources/r and the resource
table that Robolectric loads into target/resources.ap_."""
import os, subprocess
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
                '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res'),
                '-I', '/usr/share/android-framework-res/framework-res.apk',
                '-F', os.path.join(target, 'resources.ap_')], check=True)
