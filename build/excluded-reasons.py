#!/usr/bin/env python3
"""Prints the README's table of excluded-sources.txt: each file with the project classes it waits on (read off its
imports and same-package names): classes that no file holds yet, and files that are still out themselves."""
import os, re, subprocess

root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
SRC = os.path.join(root, 'src/main/java')
excluded = [l.strip() for l in open(os.path.join(root, 'excluded-sources.txt')) if l.strip()]
have, out_names = set(), set()
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            rel = os.path.relpath(os.path.join(d, f), SRC)
            pkg = os.path.dirname(rel).replace('/', '.')
            text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            names = {f.rsplit('.', 1)[0]} | set(re.findall(r'^\s*(?:[a-z]+ )*(?:class|interface|object)\s+(\w+)', text, re.M))
            have |= {pkg + '.' + n for n in names}
            if rel in excluded:
                out_names |= {pkg + '.' + n for n in names}
for d, _, fs in os.walk(os.path.join(root, 'target/generated-sources/aapt')):
    have |= {os.path.relpath(os.path.join(d, f), os.path.join(root, 'target/generated-sources/aapt'))[:-5].replace('/', '.') for f in fs}
for f in excluded:
    text = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
    pkg = os.path.dirname(f).replace('/', '.')
    refs = set(re.findall(r'\b(com\.pellerex\.ai(?:\.[a-z]\w*)*\.[A-Z]\w*)', text))
    refs |= {pkg + '.' + n for n in set(re.findall(r'\b([A-Z]\w+)\b', text))
             if pkg + '.' + n in out_names and n != os.path.basename(f).rsplit('.', 1)[0]}
    missing = sorted({r.split('.')[-1] for r in refs if r not in have})
    waiting = sorted({r.split('.')[-1] for r in refs if r in out_names})
    why = []
    if missing:
        why.append('missing: ' + ', '.join(missing[:8]) + (' …' if len(missing) > 8 else ''))
    if waiting:
        why.append('waits on files still out: ' + ', '.join(waiting[:8]) + (' …' if len(waiting) > 8 else ''))
    print(f'| `{f}` | {"; ".join(why) or "an error of its own (python3 build/find-excluded.py logs it)"} |')
