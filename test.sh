#!/bin/bash
# End-to-end tests through a real MQTT client.
cd "$(dirname "$0")" && mvn -q compile && echo || exit 1
log=$(mktemp)
mvn -q compile exec:java -Dexec.mainClass=com.ai.ipu.push.server.PushServer -Dexec.args=18830 >"$log" 2>&1 &
trap "kill $!" EXIT
for i in {1..90}; do (: </dev/tcp/localhost/18830) 2>/dev/null && break; sleep 1; done
passed=0 failed=0
check() { grep -qz "$2" <<<"$3" && ((++passed)) || { ((++failed)); echo "FAIL: $1"; }; }
sub() { mosquitto_sub -p 18830 -d -W 5 "$@" 2>&1; }
check subscribe 'Subscribed (mid: 1): 1, 1' "$(sub -i a -q 1 -t news -t sport -E)"
sleep 1
check publish 'received PUBACK' "$(timeout 9 mosquitto_pub -p 18830 -d -q 1 -t news -m hello)"
check queued "received PUBLISH[^']*'news'.*received SUBACK" "$(sub -i a -q 1 -t x -E)"
sleep 1
check puback 'clientId:a,messageId:1' "$(<"$log")"
check unsubscribe 'received UNSUBACK' "$(sub -i b -t news -U news -W 2)"
echo "$passed passed, $failed failed"
[ $failed = 0 ]
