#!/usr/bin/env bash
# Stand-in for the tutorials server (tutorials.example): Python's http.server serves stubs/tutorials
# on 127.0.0.1:80 (root needed) while the given command runs, then is stopped by its PID.
# stubs/hosts points tutorials.example at it in the test JVM.
cd "$(dirname "$0")/.."
python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/tutorials >/dev/null 2>&1 &
pid=$!
trap 'kill $pid' EXIT
for i in $(seq 50); do (echo >/dev/tcp/127.0.0.1/80) 2>/dev/null && break; sleep 0.1; done
"$@"
