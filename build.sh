#!/bin/sh
# Builds Hunt without Gradle and runs its Robolectric test.
set -e
[ -x /usr/bin/aapt -a -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
npm i --no-save @capacitor/android@3.9.0
java -jar /usr/share/java/ivy.jar -types jar aar bundle -retrieve "target/[artifact]-[revision].[ext]"
for a in target/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' target/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/*/AndroidManifest.xml | tr '\n' :)
C=node_modules/@capacitor/android/capacitor/src/main
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I target/android-all-*.jar -S src/main/res -S $C/res $(printf ' -S %s' target/*/res) -A src/main/assets -A $C/assets -J target -F target/app.apk --extra-packages ${P}com.getcapacitor.android
rm target/com/obvalin/hunt/R.java
CP=$(ls target/*.jar target/*/classes.jar | tr '\n' :)target/classes:src/test/resources
javac -d target/classes -cp $CP $(find src $C/java target -name '*.java')
java -cp $CP org.junit.runner.JUnitCore com.obvalin.hunt.MainActivityTest
