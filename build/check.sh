#!/usr/bin/env bash
# A whole-tree check while parts of the app are still missing (a developer's tool, not the build):
# compiles every source under src/main/java with kotlinc, then every Java source with javac against
# the class path, and writes the errors to target/check-kotlin.txt and target/check-java.txt.
# javac cannot see Kotlin classes until kotlinc passes, so its errors naming them are noise.
set -uo pipefail
cd "$(dirname "$0")/.."
ALL_SOURCES=1 mvn -B -q -o initialize kotlin:compile@compile > target/check-kotlin.log 2>&1
grep -E '^\[ERROR\] file:' target/check-kotlin.log | sed -E 's#^\[ERROR\] file://[^ ]*/src-included/##' | sort -u > target/check-kotlin.txt
[ -f target/classpath.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
find target/src-included -name '*.java' > target/java-sources.txt
javac -d target/check-java-classes -proc:none -nowarn -Xmaxerrs 100000 --release 11 \
  -cp "target/classes:$(cat target/classpath.txt)" @target/java-sources.txt 2> target/check-java.log
grep -E '^target/src-included/.*error:' target/check-java.log | sed -E 's#^target/src-included/##' | sort -u > target/check-java.txt
echo "kotlin errors: $(wc -l < target/check-kotlin.txt)  java errors: $(wc -l < target/check-java.txt)"
