#!/usr/bin/env python3
"""Staging: link every source under SRC_DIR into STAGED_DIR, less the paths that LEFT_OUT lists
(one path a line, relative to SRC_DIR; '#' starts a comment). kotlinc and javac compile STAGED_DIR.
Usage: stage_sources.py SRC_DIR LEFT_OUT STAGED_DIR"""
import os, shutil, sys

src, left_out, staged = sys.argv[1:4]
skip = set()
if os.path.exists(left_out):
    for line in open(left_out, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            skip.add(line)
shutil.rmtree(staged, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in skip or not f.endswith(('.kt', '.java')):
            continue
        dst = os.path.join(staged, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, f)), dst)
        n += 1
print('stage_sources: %d sources staged, %d left out' % (n, len(skip)))
