#!/usr/bin/env bash
# Starts the app in its host: start/run.sh app | wallpaper | library (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
    -cp "target/classes:target/test-classes:target/monitor/classes.jar:$(cat target/classpath.txt)" \
    com.draletro.edgelight.Start "${1:-app}"
