#!/usr/bin/env bash
# Starts the mod in the stand-in launcher and console (builds first when the jars are missing).
set -euo pipefail
cd "$(dirname "$0")"
[ -f mod/target/garvora.jar ] && [ -f stubs/target/garvora-stubs.jar ] || mvn -B -q -DskipTests install
exec java -cp "stubs/target/garvora-stubs.jar:stubs/target/lib/*" stubs.launch.Launcher mod/target/garvora.jar
