#!/usr/bin/env python3
"""Rewrites the list of sources that the build leaves out (build-tools/left-out.txt).

Starts from every source of src/main/java in the build (or, with --keep, from the current list),
runs `mvn compile`, adds each file that has a compile error to the list, and repeats until the
build compiles: what is left out at the end is what does not compile yet, or needs a file that
does not.
  python3 build-tools/find-left-out.py [--keep] [--build-dir DIR] [--list FILE]
"""
import argparse
import os
import re
import subprocess
import sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ap = argparse.ArgumentParser()
ap.add_argument('--keep', action='store_true', help='start from the current list')
ap.add_argument('--build-dir', default=os.path.join(root, 'target'))
ap.add_argument('--list', default=os.path.join(root, 'build-tools', 'left-out.txt'))
args = ap.parse_args()
HEADER = '# Sources under src/main/java that do not compile yet; the build leaves them out.\n'


def read():
    if not os.path.exists(args.list):
        return set()
    return {l.split('#')[0].strip() for l in open(args.list)} - {''}


def write(paths):
    with open(args.list, 'w') as f:
        f.write(HEADER + ''.join(p + '\n' for p in sorted(paths)))


where = re.compile(re.escape(os.path.join(args.build_dir, 'selected-sources')) + r'/([^:\s]+\.(?:kt|java))')
left = read() if args.keep else set()
write(left)
for rnd in range(100):
    out = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dbuild.dir=' + args.build_dir, '-Dleft.out=' + args.list],
                         cwd=root, capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in out:
        print(f'compiles; {len(left)} sources left out ({args.list})')
        sys.exit(0)
    bad = {m.group(1) for line in out.splitlines() if line.startswith(('[ERROR]', 'e:'))
           for m in [where.search(line)] if m}
    if not bad - left:
        sys.stdout.write(out[-4000:])
        sys.exit('the build fails, but not in a source file')
    left |= bad
    write(left)
    print(f'round {rnd}: errors in {len(bad)} files, {len(left)} left out', flush=True)
