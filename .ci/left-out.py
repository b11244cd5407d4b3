#!/usr/bin/env python3
"""Computes the largest set of src/main/java files that compiles, and writes left-out.txt.

Usage: python3 .ci/left-out.py [REPO_DIR]
Starts from the lines of REPO_DIR/left-out.txt that begin with '#' (kept as they are: comments and
permanent entries written as '#KEEP path' are honoured), plus every path after '#KEEP'.
Then compiles with all other files in, drops each file that has an error, and repeats until the
compile is clean. Errors in stubs/ or generated code stop it (they must be mended by hand).
"""
import os, re, subprocess, sys

repo = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 and not sys.argv[1].startswith('--') else '.')
lo_path = os.path.join(repo, 'left-out.txt')
src = os.path.join(repo, 'src/main/java')
header, keep = [], set()
for line in open(lo_path):
    line = line.rstrip('\n')
    if line.startswith('#'):
        header.append(line)
        m = re.match(r'#(?:KEEP|FAILING)\s+(\S+)', line)
        if m:
            keep.add(m.group(1))
excluded = set(keep)
if os.environ.get('LEFT_OUT_SEED'):  # start from the current list (faster; may leave out more than needed)
    excluded |= {l.strip() for l in open(lo_path) if l.strip() and not l.startswith('#')}
pat = re.compile(r'(?:file://)?' + re.escape(repo) + r'/(target/main-src|target/test-src|stubs|target/generated-sources|src/main/build-config)/([^:\s]+?\.(?:kt|java))')
tmp = '/tmp/fixpoint-%d.txt' % os.getpid()
for it in range(40):
    with open(tmp, 'w') as f:
        f.write('\n'.join(sorted(excluded)) + '\n')
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'test-compile', '-Dleft.out=' + tmp], cwd=repo,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad, other = set(), []
    for l in r.stdout.splitlines():
        if 'ERROR' not in l and not l.startswith('e:'):
            continue
        m = pat.search(l)
        if not m:
            continue
        root, path = m.groups()
        if root in ('target/main-src', 'target/test-src'):
            bad.add(path)
        else:
            other.append(l)
    if other:
        print('errors outside src/main/java (mend them first):')
        print('\n'.join(other[:60]))
        sys.exit(2)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-5000:])
        print('compile failed with no file to drop')
        sys.exit(3)
    print('round %d: %d files with errors dropped' % (it, len(bad)), flush=True)
    excluded |= bad
all_files = []
for top in (src, os.path.join(repo, 'src/test/java')):
    for d, _, fs in os.walk(top):
        for f in fs:
            all_files.append(os.path.relpath(os.path.join(d, f), top))
with open(lo_path, 'w') as f:
    f.write('\n'.join(header) + ('\n' if header else ''))
    for p in sorted(excluded):
        if p in set(all_files):
            f.write(p + '\n')
print('compiled: %d of %d files; left out: %d' % (len(all_files) - len(excluded), len(all_files), len(excluded)))
# While the app class is left out, Robolectric can't create it: the tests then run on the platform Application.
props = os.path.join(repo, 'src/test/resources/robolectric.properties')
lines = ['sdk=35']
if 'com/galdavex/videoet/MyApplication.kt' in excluded:
    lines += ['# MyApplication is left out of the build (left-out.txt) for now: tests run on the platform Application',
              'application=android.app.Application']
open(props, 'w').write('\n'.join(lines) + '\n')
