#!/usr/bin/env bash
# Compiles the given files of src/main/java, with what they name from src/main/java and stubs/, into a
# folder of its own and prints the errors; it leaves target/ alone, so several can check at once while
# a build runs. It needs one build first (mvn compile, then build/errors.sh or
# mvn dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/classpath.txt).
# It first links src/main/res with the AARs' resources (aapt) into R of its own: with no FILE it checks
# the resources alone.
# Usage: build/check.sh [FILE...]   (paths under src/main/java or from the project's root)
set -uo pipefail
cd "$(dirname "$0")/.."
M2=~/.m2/repository
out=$(mktemp -d); trap 'rm -rf "$out"' EXIT
cp="$(cat target/classpath.txt):target/classes"
mkdir -p "$out/r"
res_args=(-S src/main/res); extra=()
for d in target/aar-res/*/; do
  m=target/aar/$(basename "$d")/AndroidManifest.xml
  res_args+=(-S "$d"); extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)" || { echo "aapt: the resources don't link"; exit 1; }
[ $# -eq 0 ] && { echo "resources link"; exit 0; }
java=(); kotlin=()
for f in "$@"; do
  [ -f "$f" ] || f=src/main/java/$f
  case "$f" in *.kt) kotlin+=("$f");; *.java) java+=("$f");; esac
done
status=0
if [ ${#kotlin[@]} -gt 0 ]; then
  kc="$M2/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar"
  for a in kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24 kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24 kotlin-reflect/1.6.10/kotlin-reflect-1.6.10; do
    kc="$kc:$M2/org/jetbrains/kotlin/$a.jar"
  done
  kc="$kc:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"
  kc="$kc:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
  mapfile -t kotlin_stubs < <(find stubs -name '*.kt')
  java -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -cp "$cp" -Xjava-source-roots=src/main/java,stubs,$out/r -d "$out" "${kotlin[@]}" "${kotlin_stubs[@]}" 2>&1 | grep -v '^warning' || true
  status=1
fi
if [ ${#java[@]} -gt 0 ]; then
  javac -d "$out" -cp "$cp:$out" -sourcepath src/main/java:stubs:$out/r -implicit:none -proc:none -XDshould-stop.ifError=FLOW \
    -nowarn -encoding UTF-8 -Xmaxerrs 100000 "${java[@]}" 2>&1 && status=0 || status=1
fi
exit $status
