#!/bin/bash -e
# Builds the app and runs its tests under Robolectric.
T=target L=target/lib C=target/node_modules/@capacitor/android/capacitor/src/main
npm i -s --prefix $T @capacitor/android@6.2
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$(echo androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar \
  androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:robolectric:4.18.1:jar \
  junit:junit:4.13.2:jar org.robolectric:android-all:14-robolectric-10818077:jar | sed -E 's#(\S+):(\S+):(\S+):(\w+)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type></dependency>#g')</dependencies></project>" >$T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for a in $L/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; cp $d/classes.jar $d.jar
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  P+=:$(grep -oP 'package="\K[^"]*' $d/AndroidManifest.xml); done
aapt2 compile --dir $C/res -o $L/c.zip; aapt2 compile --dir src/main/res -o $L/s.zip
awk -F'[ ;]+' '/class/{c=$(NF-1)}/int/{n=$5;if(c=="style")gsub(/_/,".",n);print"vn.solsafen.mongoose:"c"/"n" = "$7}' src/main/java/vn/solsafen/mongoose/R.java >$T/ids
aapt2 link -o $T/app.apk -I $L/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay $(printf -- '-R %s ' $L/*.zip) \
  -A src/main/assets -A $C/assets --java $T/gen --extra-packages com.getcapacitor.android$P --stable-ids $T/ids
A=$T/classes/com/android/tools; mkdir -p $A; echo android_resource_apk=$PWD/$T/app.apk >$A/test_config.properties
javac -d $T/classes -cp "$L/*" $(find src $C/java $T/gen -name '*.java' ! -path '*gen/vn/*')
java -cp "$T/classes:$L/*" org.junit.runner.JUnitCore vn.solsafen.mongoose.MainActivityTest
