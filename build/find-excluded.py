#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: the files of src/main/java that do not compile yet.

Starts from the current list (or from none with --from-scratch), compiles Kotlin then Java with the
build's classpath, puts each file that has an error on the list, and repeats until everything left compiles.
Run `mvn -B -q generate-sources` first (it makes R and unpacks the AARs).
"""
import os, re, shutil, subprocess, sys

root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True, check=True).stdout.strip()
os.chdir(root)
SRC, WORK = 'src/main/java', os.path.abspath('target/find-excluded')
os.makedirs(WORK, exist_ok=True)
open(os.path.join(WORK, 'errors.log'), 'w').close()

def classpath(pom_dir, scope):
    out = os.path.join(WORK, os.path.basename(pom_dir) + '-cp.txt')
    subprocess.run(['mvn', '-B', '-q', '-o', '-f', pom_dir, 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=' + scope], check=True)
    return open(out).read().strip()

kc_dir = os.path.join(WORK, 'kotlinc')
os.makedirs(kc_dir, exist_ok=True)
version = re.search(r'<kotlin.version>([^<]+)<', open('pom.xml').read()).group(1)
open(os.path.join(kc_dir, 'pom.xml'), 'w').write(
    '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
    '<artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
    '<artifactId>kotlin-compiler-embeddable</artifactId><version>' + version + '</version></dependency></dependencies></project>')
kcp = classpath(kc_dir, 'runtime')
# the libraries' classes only: app classes left in target/classes by an earlier build would hide a missing file
libs = os.path.join(WORK, 'library-classes')
shutil.rmtree(libs, ignore_errors=True)
shutil.copytree('target/classes', libs, ignore=lambda d, names: [n for n in names if os.path.join(d, n) in (
    os.path.join('target/classes', 'com', 'pellerex'), os.path.join('target/classes', 'androidx', 'databinding', 'DataBinderMapperImpl.class'))])
cp = classpath('.', 'compile') + ':' + libs
extra_roots = ['target/generated-sources/aapt'] + [r for r in ('stubs/java',) if os.path.isdir(r)]

def files_under(d):
    return [os.path.relpath(os.path.join(p, f), d) for p, _, fs in os.walk(d) for f in fs if f.endswith(('.java', '.kt'))]

excluded = set() if '--from-scratch' in sys.argv else {l.strip() for l in open('excluded-sources.txt') if l.strip()}
sources = files_under(SRC)
extra = [os.path.abspath(os.path.join(r, f)) for r in extra_roots for f in files_under(r)]
copy = os.path.join(WORK, 'src')
while True:
    shutil.rmtree(copy, ignore_errors=True)
    kept = [f for f in sources if f not in excluded]
    for f in kept:
        os.makedirs(os.path.dirname(os.path.join(copy, f)), exist_ok=True)
        shutil.copy(os.path.join(SRC, f), os.path.join(copy, f))
    kts = [os.path.join(copy, f) for f in kept if f.endswith('.kt')] + [f for f in extra if f.endswith('.kt')]
    javas = [os.path.join(copy, f) for f in kept if f.endswith('.java')] + [f for f in extra if f.endswith('.java')]
    kout, jout = os.path.join(WORK, 'kotlin-classes'), os.path.join(WORK, 'java-classes')
    shutil.rmtree(kout, ignore_errors=True)
    shutil.rmtree(jout, ignore_errors=True)
    bad = set()
    steps = [(['java', '-Xmx4g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
               '-jvm-target', '17', '-nowarn', '-cp', cp, '-d', kout] + kts + javas, r'^(\S+?\.kt):\d+:\d+: error')] if kts else []
    steps.append((['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8',
                   '--release', '17', '-cp', cp + ':' + kout, '-d', jout] + javas, r'^(\S+?\.java):\d+: error'))
    for command, pattern in steps:
        result = subprocess.run(command, capture_output=True, text=True)
        with open(os.path.join(WORK, 'errors.log'), 'a') as log:  # every compiler message, for a look at why
            log.write('#### ' + command[0] + ' ' + str(len(excluded)) + ' out\n' + result.stderr)
        for m in re.finditer(pattern, result.stderr, re.M):
            path = os.path.abspath(m.group(1))  # kotlinc prints paths under the working directory relative to it
            if path.startswith(copy + '/'):
                bad.add(os.path.relpath(path, copy))
            else:
                sys.exit('an error outside src/main/java, mend it first:\n' + result.stderr[-4000:])
        if result.returncode != 0 and not bad:
            sys.exit(result.stderr[-4000:])
        if bad:
            break
    print(f'{len(bad)} more files out, {len(kept) - len(bad)} in', flush=True)
    if not bad:
        break
    excluded |= bad
open('excluded-sources.txt', 'w').write(''.join(f + '\n' for f in sorted(excluded)))
