#!/usr/bin/env bash
# Starts the API stand-in (stubs/apiserver) on 127.0.0.1 and the app in Robolectric from the manifest's
# launcher activity, pointed at it; prints the screen shown after the splash and saves target/screen.png.
# usage: bash start.sh [port]
set -euo pipefail
cd "$(dirname "$0")"
PORT=${1:-8765}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" apiserver.ApiServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -B surefire:test -Dtest=StartApp -Dsaler.api.url="http://127.0.0.1:$PORT" | grep -v '^\[INFO\]'
