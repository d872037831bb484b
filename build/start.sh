#!/usr/bin/env bash
# The app's start: the stand-in server in the background, then the app under Robolectric from its
# launcher (AppStart): each screen reached is printed and drawn to target/screens/.
set -u
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/server/StubServer.java > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
