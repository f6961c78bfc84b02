#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase generate-sources):
# unpacks the AAR libraries that dependency:copy put in target/aars, puts their classes
# on the class path (target/classes), links their res/ with src/main/res through aapt into
# R.java and a resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r $T/main-src
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/main-src
# The sources javac and kotlinc compile: every file under src/main/java that the pom does not exclude.
excluded=$(perl -ne 'print "$1\n" if m{<exclude>([^<]+)</exclude>}' pom.xml)
(cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||') | grep -vxFf <(echo "$excluded") | while read -r f; do
  mkdir -p "$T/main-src/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$T/main-src/$f"
done
resdirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  out=$T/classes
  case "$name" in androidx.test.*) out=$T/test-classes;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  [ "$out" = "$T/test-classes" ] && continue
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(perl -ne 'print $1 if /\bpackage="([^"]+)"/' "$d/AndroidManifest.xml")")
  fi
done
# Merge the libraries' <application> children and permissions into the app's manifest.
manifest=$T/AndroidManifest.xml
perl -0777 -e '
  my ($app, @libs) = @ARGV; local $/; open my $fh, "<", $app or die; my $m = <$fh>;
  my ($perm, $comp) = ("", "");
  for my $lib (@libs) { open my $l, "<", $lib or next; my $x = <$l>;
    $x =~ s/\$\{applicationId\}/com.alnero.meater_app/g;
    while ($x =~ m{(<uses-permission\b[^>]*/>)}g) { $perm .= "    $1\n" unless index($m, $1) >= 0 || index($perm, $1) >= 0 }
    if ($x =~ m{<application[^>]*?(?<!/)>(.*?)</application>}s) { $comp .= $1 } }
  $m =~ s{(<application\b)}{$perm    $1};
  $m =~ s{</application>}{$comp</application>};
  print $m;' src/main/AndroidManifest.xml $T/aar-x/*/AndroidManifest.xml > $manifest
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M $manifest \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$manifest
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alnero.meater_app
PROPS
