#!/usr/bin/env bash
# One command from a clean machine: installs the Debian tools if missing, then builds and tests.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
command -v aapt  >/dev/null || missing+=(aapt)
command -v unzip >/dev/null || missing+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi
exec mvn -B clean verify "$@"
