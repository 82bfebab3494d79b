#!/bin/sh
# Regenerates the stand-in's self-signed certificate for every host the app contacts, valid for
# 20 years from yesterday (to tolerate clock skew).
# standin-keystore.p12 (key + cert) is loaded by StandInServer; standin-truststore.p12 (cert only)
# is what clients trust via -Djavax.net.ssl.trustStore. Both stores use the password "standin".
set -eu
cd "$(dirname "$0")"
PASS=standin
SAN="dns:emergency1.example,dns:emergency2.example,dns:emergency3.example,dns:emergency-main.example,dns:checkin.example,dns:localhost,ip:127.0.0.1"
CERT=$(mktemp)
trap 'rm -f "$CERT"' EXIT
rm -f standin-keystore.p12 standin-truststore.p12
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate -1d -validity 7300 \
    -dname "CN=Stand-in dispatch and tracking server" -ext "SAN=$SAN" \
    -ext "KU=digitalSignature,keyEncipherment" -ext "EKU=serverAuth" \
    -storetype PKCS12 -keystore standin-keystore.p12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias standin -keystore standin-keystore.p12 -storepass "$PASS" -file "$CERT"
keytool -importcert -noprompt -alias standin -file "$CERT" \
    -storetype PKCS12 -keystore standin-truststore.p12 -storepass "$PASS"
