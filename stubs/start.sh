#!/usr/bin/env bash
# Starts the stand-in server (stubs/server.py), runs the app on it under Robolectric (StartApp),
# which prints the start screen, then stops the stand-in.
set -eu
cd "$(dirname "$0")/.."
port=${PORT:-8765}
mkdir -p target
python3 stubs/server.py "$port" 2> target/stub.log &
server=$!
trap 'kill $server' EXIT
for i in $(seq 50); do
    python3 -c "import socket; socket.create_connection(('127.0.0.1', $port))" 2> /dev/null && break
    sleep 0.1
done
mvn -B -ntp -q test -Dtest=StartApp -Dstub="http://127.0.0.1:$port/"
