#!/usr/bin/env python3
"""Brings into the build each file of src/main/java that compiles with what the build holds.

Takes the files of build/out-of-build.txt that build/errors.sh found without errors of their own
(Java) and every Kotlin file still out, tries the build with them in (mvn compile), puts back out
each file that the compilers name in an error (a file already in that no longer compiles too), and
tries again until the build passes; then writes the list. Run build/errors.sh first. Usage: build/bring_in.py [-o]  (-o: Maven offline)"""
import glob, os, re, shutil, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
LIST = 'build/out-of-build.txt'
offline = ['-o'] if '-o' in sys.argv else []

lines = open(LIST, encoding='utf-8').read().splitlines()
header = [l for l in lines if l.startswith('#') or not l.strip()]
out = [l.strip() for l in lines if l.strip() and not l.startswith('#')]
out = [f for f in out if os.path.exists('src/main/java/' + f)]  # pieces merged into their class are gone
with_errors = set()
if os.path.exists('target/errors-per-file.txt'):
    for l in open('target/errors-per-file.txt', encoding='utf-8'):
        parts = l.split()
        if len(parts) == 2:
            with_errors.add(parts[1])
# '# keep out: PATH' lines of the list's header name the copies of a class that stay out for good
keep_out = {l.split(':', 1)[1].strip() for l in header if l.startswith('# keep out:')}
# a Java file whose every error is a class that a Kotlin file still out declares is tried too: javac
# alone can't see that class, the build compiles them together
kotlin_names = set()
for f in out:
    if f.endswith('.kt'):
        kotlin_names.update(re.findall(r'(?:class|interface|object)\s+(\w+)',
                                       open('src/main/java/' + f, encoding='utf-8', errors='replace').read()))
only_kotlin = set()
if os.path.exists('target/errors-java.txt'):
    errs = {}
    for m in re.finditer(r'^([^ \n][^:\n]*\.java):\d+: error: (.*)\n(?:.*\n){0,3}?\s*symbol:\s+(?:class|variable)\s+(\w+)|^([^ \n][^:\n]*\.java):\d+: error: ',
                         open('target/errors-java.txt', encoding='utf-8', errors='replace').read(), re.M):
        f = m.group(1) or m.group(4)
        errs.setdefault(f, []).append(bool(m.group(1)) and m.group(2).startswith('cannot find symbol') and m.group(3) in kotlin_names)
    only_kotlin = {f for f, oks in errs.items() if all(oks)}
trying = {f for f in out if (f.endswith('.kt') or f not in with_errors or f in only_kotlin) and f not in keep_out}
declared = {}  # simple class name -> files that declare it, for kotlinc's unresolved supertypes
for f in trying:
    for name in re.findall(r'(?:class|interface|object)\s+([A-Za-z0-9_]+)',
                           open('src/main/java/' + f, encoding='utf-8', errors='replace').read()):
        declared.setdefault(name, set()).add(f)


def write(out_now):
    with open(LIST, 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(header + sorted(out_now)) + '\n')


def failing(text):
    names = set()
    for m in re.finditer(r'target/src-in/([^\s:]+\.(?:java|kt))', text):
        names.add(m.group(1))
    block = re.search(r'Supertypes of the following classes cannot be resolved.*?\n((?:\s+class .*\n)+)', text)
    if block:
        for m in re.finditer(r'class ([\w.]+), unresolved supertypes', block.group(1)):
            names |= declared.get(m.group(1).split('.')[-1], set())
    return names


def compile_clean():
    # classes of files put back out stay in target/classes from the rounds that compiled them, and
    # javac would find them: a build that passes is built again from no classes (prepare.sh unpacks
    # the AARs' classes again)
    shutil.rmtree('target/classes', ignore_errors=True)
    for done in glob.glob('target/aar-res/*.done'):
        os.remove(done)
    return subprocess.run(['mvn', '-q', *offline, 'compile'], capture_output=True, text=True)


for round_ in range(1, 30):
    current_out = [f for f in out if f not in trying]
    write(current_out)
    result = subprocess.run(['mvn', '-q', *offline, 'compile'], capture_output=True, text=True)
    if result.returncode == 0:
        result = compile_clean()
    text = result.stdout + result.stderr
    if result.returncode == 0:
        print('round %d: the build passes with %d files brought in' % (round_, len(trying)))
        break
    bad = failing(text)
    dropped = bad - trying
    if dropped:  # files of the build that no longer compile go back out too
        out = sorted(set(out) | dropped)
        print('round %d: %d files of the build no longer compile and go back out' % (round_, len(dropped)))
    if not bad:
        print(text[-3000:])
        print('round %d: the build fails and names no file brought in: the list is left as before' % round_)
        write(out)
        sys.exit(1)
    trying -= bad
    print('round %d: %d files put back out, %d left to try' % (round_, len(bad), len(trying)))
else:
    write(out)
    sys.exit(1)
