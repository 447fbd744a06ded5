#!/usr/bin/env bash
# Compiles every file of src/main/java, in the build or not, and prints the errors per file
# (the list of work): Kotlin's errors from kotlinc over all files, then javac's over all Java files
# against the libraries and what the build compiled. Full messages: target/errors-kotlin.txt and
# target/errors-java.txt. Usage: build/errors.sh [-o]  (-o: Maven offline)
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -q ${1:-} compile > target/build-in.txt 2>&1 || { echo "the build itself fails: see target/build-in.txt"; tail -30 target/build-in.txt; }
mvn -q ${1:-} dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/classpath.txt > /dev/null
mkdir -p target/all
printf '# nothing\n' > target/all/none.txt
# the second copies that stay out for good ('# keep out:') would clash with the copy that is built
sed -n 's/^# keep out: *//p' build/out-of-build.txt >> target/all/none.txt
# kotlinc stops early when the Java classes that Kotlin files extend don't resolve: it then
# names those classes alone (kept in target/errors-kotlin-all.txt); their files are then set aside
# for another run, up to three times, so that the other files' errors show
for round in 1 2 3; do
  mvn -B -q -o compile -Dsources.out=target/all/none.txt -Dkotlin.compiler.incremental=false 2>&1 \
    | grep -v '^\s*at \|^\[ERROR\] *$\|Help 1\|re-run Maven\|^\[ERROR\] For more\|^\[ERROR\] To see' > target/errors-kotlin-all.txt
  grep -q 'Supertypes of the following' target/errors-kotlin-all.txt || break
  sed -n 's/^.*class \([A-Za-z0-9_.]*\), unresolved supertypes.*/\1/p' target/errors-kotlin-all.txt | tr . / \
    | while read -r c; do ls src/main/java/"$c".java src/main/java/"$c".kt 2>/dev/null | sed 's#^src/main/java/##'; done \
    | sort -u >> target/all/none.txt
done
sed -n -e 's#^.*\[ERROR\] file://'"$PWD"'/target/src-in/\(.*\.kt\):\([0-9]*\):\([0-9]*\) #\1:\2: #p' \
  -e 's#^.*\[ERROR\] '"$PWD"'/target/src-in/\(.*\.kt\): (\([0-9]*\), [0-9]*) #\1:\2: #p' target/errors-kotlin-all.txt > target/errors-kotlin.txt
find target/src-in -name '*.java' > target/all/java-files.txt
grep '\.java$' target/all/none.txt | sed 's#^#src/main/java/#' >> target/all/java-files.txt
rm -rf target/all/classes; mkdir -p target/all/classes
javac -d target/all/classes -cp "$(cat target/classpath.txt):target/classes" -proc:none -nowarn -encoding UTF-8 -XDshould-stop.ifError=FLOW \
  -Xmaxerrs 1000000 -sourcepath stubs:target/generated-sources/r @target/all/java-files.txt 2>&1 \
  | sed -e 's#^target/src-in/##' -e 's#^src/main/java/##' > target/errors-java.txt
# the next build of the in-build set lays target/src-in anew
cat target/errors-kotlin.txt <(grep -E '^[^ ].*\.java:[0-9]+: error:' target/errors-java.txt) \
  | cut -d: -f1 | sort | uniq -c | sort -k2 > target/errors-per-file.txt
cat target/errors-per-file.txt
grep -q 'Supertypes of the following' target/errors-kotlin-all.txt && sed -n '/Supertypes of the following/,/^\[/p' target/errors-kotlin-all.txt | head -100
echo "files with errors: $(wc -l < target/errors-per-file.txt); errors: $(awk '{s+=$1} END {print s+0}' target/errors-per-file.txt)"
